package com.example.user.alatiffy.web_services;

import com.example.user.alatiffy.WS.RestFullWS;
import com.example.user.alatiffy.constant.Constant;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Fetches the version string of the current release, which HomeScreen compares with the installed
 * versionName.
 */
public class CheckVersionCodeBL {

    /**
     * Returns the server's version string, or "" when the reply cannot be parsed or is not a
     * success.
     */
    public String getVersion() {
        String result = callWS();
        String finalvalue = validate(result);
        return finalvalue;
    }

    private String callWS() {
        String text = null;
        try {
            // The version request carries no parameters.
            String URL = "";

            System.out.println("final url---->" + URL);
            // Any failure, including a status outside 2xx, is swallowed and leaves text null.
            text = RestFullWS.serverRequest(URL, Constant.WS_CHECK_VERSION_CODE);

        } catch (Exception e) {
        }
        return text;
    }

    public String validate(String strValue) {
        JSONParser jsonP = new JSONParser();
        String version = "";
        try {
            Object obj = jsonP.parse(strValue);
            JSONArray jsonArrayObject = (JSONArray) obj;
            // The first array element is parsed again from its text. A missing element or key
            // throws and leaves version "".
            JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(0).toString());

            if (jsonObject.get("result").toString().equalsIgnoreCase("success")) {
                version = jsonObject.get("version").toString();
            }

        } catch (Exception e) {

        }
        // A failure and an empty version both come back as "".
        return version;
    }
}
