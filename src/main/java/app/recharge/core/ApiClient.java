package app.recharge.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

import d.e.c.FieldNamingPolicy;
import d.e.c.Gson;
import d.e.c.LongSerializationPolicy;
import d.e.c.TypeAdapterFactory;
import d.e.c.c0.Excluder;
import j.Retrofit;
import j.i0.a.GsonConverterFactory;

public class ApiClient {
    public static Retrofit instance = null;
    public static Retrofit smsinstance=null;

    public static Retrofit getInstance() {

        // lenient Gson with default settings and no extra type adapters
        ArrayList<TypeAdapterFactory> factories = new ArrayList<>();
        ArrayList<TypeAdapterFactory> hierarchyFactories = new ArrayList<>();
        ArrayList<TypeAdapterFactory> allFactories = new ArrayList<>(hierarchyFactories.size() + factories.size() + 3);
        allFactories.addAll(factories);
        Collections.reverse(allFactories);
        ArrayList<TypeAdapterFactory> reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        Gson gson = new Gson(Excluder.DEFAULT, FieldNamingPolicy.IDENTITY, new HashMap<>(), false, false, false, true,
                false, true, false, LongSerializationPolicy.DEFAULT, null, 2, 2, factories, hierarchyFactories,
                allFactories);

        if (instance == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl("https://recharge-api.example");
            GsonConverterFactory converterFactory = new GsonConverterFactory(gson);
            builder.converterFactories.add(Objects.requireNonNull(converterFactory, "factory == null"));
            instance = builder.build();
        }
        return instance;
    }


    public static Retrofit getSmsinstance() {

        // lenient Gson with default settings and no extra type adapters
        ArrayList<TypeAdapterFactory> factories = new ArrayList<>();
        ArrayList<TypeAdapterFactory> hierarchyFactories = new ArrayList<>();
        ArrayList<TypeAdapterFactory> allFactories = new ArrayList<>(hierarchyFactories.size() + factories.size() + 3);
        allFactories.addAll(factories);
        Collections.reverse(allFactories);
        ArrayList<TypeAdapterFactory> reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        Gson gson = new Gson(Excluder.DEFAULT, FieldNamingPolicy.IDENTITY, new HashMap<>(), false, false, false, true,
                false, true, false, LongSerializationPolicy.DEFAULT, null, 2, 2, factories, hierarchyFactories,
                allFactories);

        if (smsinstance == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl("http://sms-gateway.example");
            GsonConverterFactory converterFactory = new GsonConverterFactory(gson);
            builder.converterFactories.add(Objects.requireNonNull(converterFactory, "factory == null"));
            smsinstance = builder.build();
        }
        return smsinstance;
    }

}
