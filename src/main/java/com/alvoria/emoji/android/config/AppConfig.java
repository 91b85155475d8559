/*
 * Holds app-wide constants: shared-preference keys, API endpoints built from one server host, and
 * cache size limits.
 */
package com.alvoria.emoji.android.config;

public class AppConfig {
    public static final String APP_NAME = "biger";


    public static final String SHARE_CIR_KEY = "share_cir";
    public static final String SHARE_TYPE_KEY = "share_type";
    public static final String SHARE_COUNT_KEY = "share_conut";

//--------------------------api url

    public static final String PROMOTION_URL = "http://www.emoji-site.example/website/expression/html/promotion.html";

    public static final String PROMOTION_HOST = "emoji-site.example";


    /**
     * The app server's host: the system property "emoji.server" where it is set.
     */
    public static final String SERVER = System.getProperty("emoji.server", "http://203.0.113.10:8081");

    /**
     * Every URL is concatenated once when the class loads, so the emoji.server property must be
     * set before that to take effect.
     */
    public static final String EXPRESSION_LIST_URL = SERVER + "/api/expression/expressionList";
    public static final String RANDOM_PAGE_URL = SERVER + "/api/expression/selectRandomPage/30";




    public static final String CATEGORY_PARENT_URL = SERVER + "/api/expression/categoryParent";
    /**
     * Unlike the other endpoints, this one ends with a slash, ready for a path segment to be
     * appended.
     */
    public static final String CATEGORY_CHILD_URL = SERVER + "/api/expression/categoryChild/";


    public static final String NEW_VERSION_URL = SERVER + "/api/version/getNewVersion";


    public static final String UPDATE_SHARE_COUNT_URL = SERVER + "/api/shareCount/updateShareCount";




    //-----------------cache size
    public static final int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 4);
    /**
     * The byte limits are mebibyte multiples: 209715200 = 200 × 1024 × 1024, MID is 100 MiB and
     * MIN is 80 MiB. The memory cache above takes a quarter of the max heap, e.g. 64 MiB of a 256
     * MiB heap.
     */
    public static final int MAX_CACHE_BYTES = 209715200;//200M
    public static final int MID_CACHE_BYTES = 104857600;
    public static final int MIN_CACHE_BYTES = 83886080;

    public static AppConfig instance;

    /**
     * Synchronized so that concurrent first calls build a single instance; the class carries no
     * instance state.
     */
    public static synchronized AppConfig getInstance() {
        if (instance == null)
            instance = new AppConfig();
        return instance;
    }

}
