/*
 * Stores the anonymous user's profile data and id map as JSON strings in key-value storage,
 * reading them back through JSON parsing helpers; the identity reports itself as anonymous.
 */
package app.identity;

import userdata.IdentityData;

public final class AnonymousIdentity extends IdentityData {
    public AnonymousIdentity(storage.KeyValueStorage keyValueStorage) {
        super(keyValueStorage, 2);
    }

    @Override
    public final boolean isAnonymous() {
        return true;
    }

    @Override
    public final org.json.JSONObject getAnonUserData() throws org.json.JSONException {
        String json = ((storage.KeyValueStorage) this.storage).getString("anon_user_data");
        // An absent or invalid stored string falls back to "{}", so the parse below yields an
        // empty object rather than failing.
        if (app.util3.StringUtils.isEmpty(json) || !app.util3.JsonUtils.isValidJson(json)) {
            json = "{}";
        }
        return new org.json.JSONObject(json);
    }

    @Override
    public final java.util.HashMap getAnonUserIdMap() {
        return app.util3.JsonUtils.jsonToStringMap(((storage.KeyValueStorage) this.storage).getString("anon_user_id_map"));
    }

    @Override
    public final boolean hasAnonUserId() {
        // True only when the stored map has a non-empty "userId" entry.
        return !app.util3.StringUtils.isEmpty((String) getAnonUserIdMap().get("userId"));
    }

    @Override
    public final void setAnonUserData(org.json.JSONObject data) {
        ((storage.KeyValueStorage) this.storage).putString("anon_user_data", data.toString());
    }

    @Override
    public final void clearAnonData() {
    }
}
