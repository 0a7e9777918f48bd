package com.garnolin.yongji;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class SmokeTest extends AppTest {
    @Test
    public void login() throws Exception {
        assertNotNull(login("13800000001"));
    }
}
