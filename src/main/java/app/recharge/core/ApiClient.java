/*
 * Builds and caches two Retrofit clients, one for the main API and one for the SMS gateway, and
 * both convert bodies with Gson. Each getter builds its client on the first call only and returns
 * that same object afterwards, so a base URL system property set after that first call has no
 * effect.
 */
package app.recharge.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static Retrofit instance = null;
    public static Retrofit smsinstance=null;

    public static Retrofit getInstance() {

        // lenient Gson with default settings and no extra type adapters
        Gson gson = new GsonBuilder().setLenient().create();

        if (instance == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(System.getProperty("api.base_url", "https://recharge-api.example"));
            builder.addConverterFactory(GsonConverterFactory.create(gson));
            instance = builder.build();
        }
        return instance;
    }


    public static Retrofit getSmsinstance() {

        // lenient Gson with default settings and no extra type adapters
        Gson gson = new GsonBuilder().setLenient().create();

        if (smsinstance == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            // Reads sms.base_url separately from api.base_url, so the two clients can point at
            // different hosts.
            builder.baseUrl(System.getProperty("sms.base_url", "http://sms-gateway.example"));
            builder.addConverterFactory(GsonConverterFactory.create(gson));
            smsinstance = builder.build();
        }
        return smsinstance;
    }

}
