package com.drarania.abcenter;

/**
 * The A/B center's entry point; From names who asks for experiments.
 */
public class AbCenterHelper {

    public enum From {
        ABTEST_SDK("abtest_sdk");

        private final String name;

        From(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
