/*
 * Checks that NumberUtils.convertUUIDToInteger turns a null UUID into zero.
 */
package com.pririren.core.utils;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class NumberUtilsTest {
    @Test
    void missingUuidConvertsToZero() {
        assertThat(NumberUtils.convertUUIDToInteger(null)).isZero();
    }
}
