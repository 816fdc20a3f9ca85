/*
 * Holds authority code strings as constants, grouped in nested holder classes per resource. Each
 * resource gets VIEW, CREATE, UPDATE and DELETE codes, built as the resource prefix, a dot and the
 * action. Every class here has a private constructor, so the classes only serve as namespaces.
 */
package com.pririren.core.constant;

/**
 * Authority codes checked by the controllers; the changelog seeds each of them
 */
public final class AuthorityConst {
    /**
     * A single code with no resource prefix, kept apart from the per-action codes.
     */
    public static final String ROOT_ADMIN = "ROOT_ADMIN";

    private AuthorityConst() {
    }

    public static final class Department {
        public static final String VIEW = "DEPARTMENT.VIEW";
        public static final String CREATE = "DEPARTMENT.CREATE";
        public static final String UPDATE = "DEPARTMENT.UPDATE";
        public static final String DELETE = "DEPARTMENT.DELETE";

        private Department() {
        }
    }

    public static final class SimpleCategory {
        public static final String VIEW = "SIMPLE_CATEGORY.VIEW";
        public static final String CREATE = "SIMPLE_CATEGORY.CREATE";
        public static final String UPDATE = "SIMPLE_CATEGORY.UPDATE";
        public static final String DELETE = "SIMPLE_CATEGORY.DELETE";

        private SimpleCategory() {
        }

        /**
         * These codes use the prefix SIMPLE_CATEGORY_ATTRIBUTE, so they differ from the outer
         * SimpleCategory codes despite the nesting; a new nested group needs its own distinct
         * prefix.
         */
        public static final class Attribute {
            public static final String VIEW = "SIMPLE_CATEGORY_ATTRIBUTE.VIEW";
            public static final String CREATE = "SIMPLE_CATEGORY_ATTRIBUTE.CREATE";
            public static final String UPDATE = "SIMPLE_CATEGORY_ATTRIBUTE.UPDATE";
            public static final String DELETE = "SIMPLE_CATEGORY_ATTRIBUTE.DELETE";

            private Attribute() {
            }
        }

        /**
         * Same pattern: for example, DELETE here is SIMPLE_CATEGORY_ATTRIBUTE_VALUE.DELETE.
         */
        public static final class AttributeValue {
            public static final String VIEW = "SIMPLE_CATEGORY_ATTRIBUTE_VALUE.VIEW";
            public static final String CREATE = "SIMPLE_CATEGORY_ATTRIBUTE_VALUE.CREATE";
            public static final String UPDATE = "SIMPLE_CATEGORY_ATTRIBUTE_VALUE.UPDATE";
            public static final String DELETE = "SIMPLE_CATEGORY_ATTRIBUTE_VALUE.DELETE";

            private AttributeValue() {
            }
        }
    }
}
