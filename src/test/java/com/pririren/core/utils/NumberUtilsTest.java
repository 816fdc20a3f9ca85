package com.pririren.core.utils;

import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class NumberUtilsTest {
    @Test
    void missingUuidConvertsToZero() {
        assertThat(NumberUtils.convertUUIDToInteger(null)).isZero();
        assertThat(NumberUtils.convertToInteger((UUID) null)).isZero();
    }
}
