/*
 * Concrete identity that adds nothing to BaseIdentity beyond construction over key-value storage.
 */
package app.identity;

import storage.KeyValueStorage;

public final class IdentityImpl extends BaseIdentity {
    public IdentityImpl(KeyValueStorage keyValueStorage) {
        super(keyValueStorage);
    }
}
