/*
 * Downloads a URL through NetworkUtils and returns the body as one UTF-8 string.
 */
package com.solmeren.easytransport.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class JsonRead {

    /**
     * Devolve o corpo da url como texto.
     */
    public String result(Context context, String url) throws IOException {
        BufferedReader streamReader = new BufferedReader(
                new InputStreamReader(NetworkUtils.OpenHttpConnection(url, context), "UTF-8"));
        StringBuilder jsonStrBuilder = new StringBuilder();
        String inputStr;
        while ((inputStr = streamReader.readLine()) != null) {
            // readLine drops line breaks, so a multi-line body comes back joined with no
            // separators. JSON still parses, because line breaks there are only whitespace.
            jsonStrBuilder.append(inputStr);
        }
        streamReader.close();
        return jsonStrBuilder.toString();
    }
}
