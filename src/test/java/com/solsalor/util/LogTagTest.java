package com.solsalor.util;

import static org.junit.Assert.assertEquals;

import com.solsalor.client.sunshine.di.ComponentFactory2;

import org.junit.Test;

public class LogTagTest {

    @Test
    public void tagIsFamilyPrefixAndSimpleName() {
        assertEquals("FlexionSPI-ComponentFactory2", LogTag.SPI.getTag(ComponentFactory2.class));
        assertEquals("FlexionDS-String", LogTag.DONWLOADER_SERVICE.getTag("any"));
    }
}
