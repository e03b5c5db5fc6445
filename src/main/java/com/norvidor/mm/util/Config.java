/*
 * Server endpoints shared by requests, plus the value a JSON reply's success field holds on
 * success.
 */
package com.norvidor.mm.util;

public class Config {
    public static final String NEW_VERSION_URL = "http://www.service-host.example/index.php?app=app15&ac=edition";
    public static final String NORVIDOR_URL = "http://www.service-host.example/index.php";
    public static final int SERVER_SUCCESS_FLAG = 1;
}
