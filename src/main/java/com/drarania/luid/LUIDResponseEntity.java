/*
 * Models a response with a status and a data holder carrying a luid string.
 */
package com.drarania.luid;

class LUIDResponseEntity {
    private Status status;
    Data data;

    public LUIDResponseEntity() {}

    public boolean isOk() {
        // A missing status counts as failure.
        return status != null && status.code == 0;
    }

    public static class Status {
        private int code;
        private String message;

    }

    public static class Data {
        String luid;
    }
}
