/*
 * All services are built once, when the class is first loaded, and each is held in a static field.
 * Every service shares one OkHttp client, so they share its connection pool and its 10-second
 * connect and read timeouts. Each service gets its own Retrofit instance with a Gson converter and
 * the base address that NativeLib returns for it.
 */
package app.bus;

import app.common.Checks;

import com.obdelix.app.model.net.api.ApiService;
import com.obdelix.app.model.net.api.ApiServiceMise;
import com.obdelix.app.model.net.api.ApiServiceSeoulM;
import com.obdelix.app.model.net.api.ApiServiceSeoulMetro;
import com.obdelix.lib.NativeLib;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the app's Retrofit services, built on one OkHttp client with the base addresses that
 * NativeLib gives.
 */
public final class ApiHolder {

    /**
     * A single client for every service, so changing these timeouts changes every API at once.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    /** Incheon bus services: routes, arrivals, stop search, nearby stops */
    public static final ApiService api = create(NativeLib.urlIncheon(), ApiService.class);

    /** Incheon air quality: weather, district map, grades */
    public static final ApiServiceMise apiService = create(NativeLib.urlIncheonMise(), ApiServiceMise.class);

    /** Seoul district air quality */
    private static final ApiServiceMise seoulMiseService = create(NativeLib.urlSeoulMise(), ApiServiceMise.class);

    /** Seoul bus list and subway services */
    public static final ApiServiceSeoulM seoulApi = create(NativeLib.urlMBus(), ApiServiceSeoulM.class);
    /**
     * This is the same object as seoulApi, not a second Retrofit service, so both names send
     * requests to the same base address.
     */
    public static final ApiServiceSeoulM seoulMetroApi = seoulApi;

    /** Seoul subway realtime positions */
    public static final ApiServiceSeoulMetro serviceSeoulMetro = create(NativeLib.urlSwApi(), ApiServiceSeoulMetro.class);

    private ApiHolder() {
    }

    public static ApiServiceMise getApiService() {
        return apiService;
    }

    public static ApiServiceMise getSeoulMiseService() {
        return seoulMiseService;
    }

    /**
     * Retrofit rejects a base URL that does not end in "/". Because create runs inside the static
     * initialisers, such an address makes the first use of ApiHolder fail.
     */
    private static <T> T create(String baseUrl, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(Checks.decode(baseUrl))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
