/*
 * Sends a city id to the area endpoint and reads the "result" status from the first element of the
 * JSON array reply. Only on "success" are NEW_LOCALITY_ID and NEW_LOCALITY_NAME refilled from the
 * reply's "areas" list. The status is returned to the caller. The arrays are shared static state,
 * so they keep their earlier contents when the status differs or the reply cannot be parsed.
 */
package com.example.user.alatiffy.web_services;

import com.example.user.alatiffy.WS.RestFullWS;
import com.example.user.alatiffy.constant.Constant;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Fetches the areas of one city into the parallel NEW_LOCALITY_ID and NEW_LOCALITY_NAME arrays on
 * Constant.
 */
public class GettingAreaBL {

    public String getData(String cityId) {
        String result = callWS(cityId);
        String finalvalue = validate(result);
        return finalvalue;
    }

    private String callWS(String cityId) {
        String text = null;
        // Any exception from encoding or the request leaves text null, which validate cannot
        // parse, so getData then returns "".
        try {
            String URL = "city_id=" + encode(cityId);

            System.out.println("final url---->" + URL);
            text = RestFullWS.serverRequest(URL, Constant.WS_GETTING_AREA);

        } catch (Exception e) {
        }
        return text;
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        // String.valueOf turns a null id into the text "null", and the UTF-8 form encoding turns
        // "a b&c" into "a+b%26c".
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    public String validate(String strValue) {
        JSONParser jsonP = new JSONParser();
        String result = "";
        try {
            Object obj = jsonP.parse(strValue);
            JSONArray jsonArrayObject = (JSONArray) obj;
            JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(0).toString());

            result = jsonObject.get("result").toString();
            if (result.equalsIgnoreCase("success")) {
                validatedata(jsonObject.get("areas").toString());
            }

        } catch (Exception e) {

        }
        return result;
    }

    public void validatedata(String data) {
        JSONParser jsonP = new JSONParser();
        try {
            JSONArray jsonArrayObject = (JSONArray) jsonP.parse(data);

            // Both arrays are replaced before the loop, so an element missing "id" or "name"
            // leaves that index and later ones null, yet validate still returns "success". For
            // example, areas [{"id":"3","name":"North"},{"id":"7","name":"South"}] give {"3","7"}
            // and {"North","South"}.
            Constant.NEW_LOCALITY_ID = new String[jsonArrayObject.size()];
            Constant.NEW_LOCALITY_NAME = new String[jsonArrayObject.size()];

            for (int i = 0; i < jsonArrayObject.size(); i++) {
                JSONObject jsonObject = (JSONObject) jsonP.parse(jsonArrayObject.get(i).toString());
                Constant.NEW_LOCALITY_ID[i] = jsonObject.get("id").toString();
                Constant.NEW_LOCALITY_NAME[i] = jsonObject.get("name").toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
