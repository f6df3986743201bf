package app.init2;

/**
 * Receives an InitData; implementations decide what apply does with it.
 */
public interface ConfigConsumer {
    void apply(InitData config);
}
