package pi;

import qi.AdError2;

/**
 * The outcome of an adapter's (or its SDK's) initialization.
 */
public interface InitCallback {
    void onSuccess();

    void onFailure(AdError2 error);
}
