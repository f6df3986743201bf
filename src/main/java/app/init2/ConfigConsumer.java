package app.init2;

import usertag2.UserTagResult;

/**
 * Receives the user-tag config (a UserTagResult); implementations decide what apply does with it.
 */
public interface ConfigConsumer {
    void apply(UserTagResult config);
}
