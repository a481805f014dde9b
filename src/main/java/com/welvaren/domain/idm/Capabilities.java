/*
 * Defines the capability names as string constants and groups them into sets at class load. The
 * super-user set holds all ten names. The tenant-admin set holds seven, leaving out TENANT_MGMT,
 * TENANT_MGMT_API and ACCESS_METRICS. ALL_CAPABILITIES is the union of the two.
 */
package com.welvaren.domain.idm;

import java.util.HashSet;
import java.util.Set;

public final class Capabilities {

    public static final String ACCESS_ALL_MODELS_IN_TENANT = "access-all-models-in-tenant";
    public static final String ACCESS_METRICS = "access-metrics";
    public static final String TENANT_MGMT = "tenant-mgmt";
    public static final String TENANT_MGMT_API = "tenant-mgmt-api";
    public static final String TENANT_ADMIN = "tenant-admin";
    public static final String TENANT_ADMIN_API = "tenant-admin-api";
    public static final String ACCESS_REPORTS = "access-reports";
    public static final String ACCESS_EDITOR = "access-editor";
    public static final String PUBLISH_APP_TO_DASHBOARD = "publish-app-to-dashboard";
    public static final String UPLOAD_LICENSE = "upload-license";

    /**
     * Created at its declaration, which runs before the static block below, so the block can add
     * to it directly.
     */
    public static Set<String> SUPER_USER_CAPABILITIES = new HashSet<>();
    public static Set<String> TENANT_ADMIN_CAPABILITIES;
    public static Set<String> ALL_CAPABILITIES;

    static {
        SUPER_USER_CAPABILITIES.add(TENANT_MGMT);
        SUPER_USER_CAPABILITIES.add(TENANT_MGMT_API);
        SUPER_USER_CAPABILITIES.add(TENANT_ADMIN);
        SUPER_USER_CAPABILITIES.add(TENANT_ADMIN_API);
        SUPER_USER_CAPABILITIES.add(ACCESS_ALL_MODELS_IN_TENANT);
        SUPER_USER_CAPABILITIES.add(ACCESS_METRICS);
        SUPER_USER_CAPABILITIES.add(ACCESS_REPORTS);
        SUPER_USER_CAPABILITIES.add(ACCESS_EDITOR);
        SUPER_USER_CAPABILITIES.add(PUBLISH_APP_TO_DASHBOARD);

        SUPER_USER_CAPABILITIES.add(UPLOAD_LICENSE);

        TENANT_ADMIN_CAPABILITIES = new HashSet<>();
        TENANT_ADMIN_CAPABILITIES.add(TENANT_ADMIN);
        TENANT_ADMIN_CAPABILITIES.add(TENANT_ADMIN_API);
        TENANT_ADMIN_CAPABILITIES.add(ACCESS_ALL_MODELS_IN_TENANT);
        TENANT_ADMIN_CAPABILITIES.add(ACCESS_REPORTS);
        TENANT_ADMIN_CAPABILITIES.add(ACCESS_EDITOR);
        TENANT_ADMIN_CAPABILITIES.add(PUBLISH_APP_TO_DASHBOARD);

        TENANT_ADMIN_CAPABILITIES.add(UPLOAD_LICENSE);

        // Filled only after both sets are complete. Every tenant-admin name is already in the
        // super-user set, so the union ends up with the same ten names, and HashSet drops the
        // seven repeats.
        ALL_CAPABILITIES = new HashSet<>();
        ALL_CAPABILITIES.addAll(SUPER_USER_CAPABILITIES);
        ALL_CAPABILITIES.addAll(TENANT_ADMIN_CAPABILITIES);
    }

}
