package com.minovex.abtest;

public final class R {
    private R() {
    }

    public static final class bool {
        public static final int is_tablet = 2131034119;

        private bool() {
        }
    }

    public static final class string {
        public static final int app_name = 2131951727;

        private string() {
        }
    }
}
