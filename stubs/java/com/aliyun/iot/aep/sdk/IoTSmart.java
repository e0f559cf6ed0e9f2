// Stand-in for the IoT SDK's entry point: init and its settings, language and product scope, the
// country list offered at sign-up (kept in standin.World) and the region. Callbacks on the main
// thread.
package com.aliyun.iot.aep.sdk;

import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import standin.MainThread;
import standin.World;

public class IoTSmart {
    private static AApplication application;
    private static InitConfig initConfig;
    private static String language;
    private static String productScope;
    private static Country country;

    private IoTSmart() {
    }

    public static class PushConfig {
        public String fcmApplicationId;
        public String fcmSendId;
        public String xiaomiAppId;
        public String xiaomiAppkey;
        public String oppoAppKey;
        public String oppoAppSecret;
    }

    public static class InitConfig {
        String productEnv;
        int regionType;
        boolean debug;
        PushConfig pushConfig;

        public InitConfig setProductEnv(String productEnv) {
            this.productEnv = productEnv;
            return this;
        }

        public InitConfig setRegionType(int regionType) {
            this.regionType = regionType;
            return this;
        }

        public InitConfig setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public InitConfig setPushConfig(PushConfig pushConfig) {
            this.pushConfig = pushConfig;
            return this;
        }
    }

    public static class Country {
        public String areaName;
        public String domainAbbreviation;

        @Override
        public String toString() {
            return areaName + "(" + domainAbbreviation + ")";
        }
    }

    public interface ICountryListGetCallBack {
        void onSucess(List<Country> countries);

        void onFail(String errorMsg, int code, String requestId);
    }

    public interface ICountrySetCallBack {
        void onCountrySet(boolean success);
    }

    /**
     * Only keeps the application and config, which nothing in this stub reads, unlike the SDK's
     * init, which sets up its services.
     */
    public static void init(AApplication app, InitConfig config) {
        application = app;
        initConfig = config;
    }

    public static void setProductScope(String scope) {
        productScope = scope;
    }

    public static void setLanguage(String lang) {
        language = lang;
    }

    public static String getShortRegionId() {
        return World.get().shortRegionId;
    }

    public static void getCountryList(final ICountryListGetCallBack callBack) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                List<Country> list = new ArrayList<>();
                World w = World.get();
                synchronized (w) {
                    for (JsonObject c : w.countries) {
                        Country country = new Country();
                        country.areaName = World.str(c, "areaName");
                        country.domainAbbreviation = World.str(c, "domainAbbreviation");
                        list.add(country);
                    }
                }
                if (callBack == null) return;
                // An empty country list fails with a fixed code 404 and a random request id rather
                // than an error from the cloud.
                if (list.isEmpty()) {
                    callBack.onFail("country list is not available", 404, UUID.randomUUID().toString());
                } else {
                    callBack.onSucess(list);
                }
            }
        });
    }

    /** Chooses the account's country; its region (shortRegionId in the country list) becomes current. */
    public static void setCountry(final Country chosen, final ICountrySetCallBack callBack) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                boolean known = false;
                World w = World.get();
                synchronized (w) {
                    for (JsonObject c : w.countries) {
                        if (chosen != null && World.str(c, "domainAbbreviation").equals(chosen.domainAbbreviation)) {
                            known = true;
                            if (c.has("shortRegionId")) w.shortRegionId = World.str(c, "shortRegionId");
                        }
                    }
                }
                if (known) country = chosen;
                if (callBack != null) callBack.onCountrySet(known);
            }
        });
    }
}
