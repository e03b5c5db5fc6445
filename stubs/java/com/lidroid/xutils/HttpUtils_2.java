// Stand-in for HttpUtils_2, the app's copy of xUtils 2.x HttpUtils kept in the library package;
// used for the multipart uploads (send(HttpMethod.POST, url, params, callBack)).
package com.lidroid.xutils;

public class HttpUtils_2 extends HttpUtils {
}
