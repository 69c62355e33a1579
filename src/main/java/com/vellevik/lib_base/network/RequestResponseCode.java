/*
 * Defines the network error codes as strings and a user-facing message for most of them. The
 * messages are fetched from string resources through StringLookup while the class initializes,
 * which happens the first time any of its members is used. They stay as fetched after that.
 * INSTANCE exposes the same messages through getters.
 */
package com.vellevik.lib_base.network;

import org.jetbrains.annotations.NotNull;

import androidx.compose.runtime.internal.StabilityInferred;

import com.vellevik.lib_base.LibResourceIds;

import resources.StringLookup;

@StabilityInferred(parameters = 1)
public final class RequestResponseCode {

    @NotNull
    public static final RequestResponseCode INSTANCE = new RequestResponseCode();

    public static final int $stable = 0;

    private RequestResponseCode() {}

    /**
     * Codes are String values, so compare them with equals; a code built at runtime won't share
     * identity with these literals.
     */
    @NotNull
    public static final String ERROR_UNKNOWN = "1000";  // 未知
    @NotNull
    public static final String ERROR_CONNECT = "1001";  // 网络连接失败
    @NotNull
    public static final String ERROR_PARSE = "1002";    // 数据解析失败
    @NotNull
    public static final String ERROR_IO = "1003";       // 网络输入/输出异常
    @NotNull
    public static final String ERROR_SSL = "1004";       // SSL 证书错误
    @NotNull
    public static final String ERROR_SOCKET = "1005";    // 网络请求异常
    @NotNull
    public static final String ERROR_SOCKET_TIMEOUT = "1006";    // 网络请求超时
    @NotNull
    public static final String ERROR_UNKNOWN_HOST = "1007";    // 无法解析host
    /**
     * StringLookup is called here once, during static initialization. If the app language changes
     * later, this field and the others like it keep the earlier text.
     */
    @NotNull
    public static final String ERROR_CONNECT_MSG = StringLookup.get(LibResourceIds.string.base_network_connection_error);

    @NotNull
    public static final String ERROR_PARSE_MSG = StringLookup.get(LibResourceIds.string.base_data_parsing_failure);

    @NotNull
    public static final String ERROR_IO_MSG = StringLookup.get(LibResourceIds.string.base_network_io_error);

    @NotNull
    public static final String ERROR_SSL_MSG = StringLookup.get(LibResourceIds.string.base_ssl_certificate_error);
    @NotNull
    public static final String ERROR_SOCKET_MSG = StringLookup.get(LibResourceIds.string.base_network_socket_error);
    @NotNull
    public static final String ERROR_SOCKET_TIMEOUT_MSG = StringLookup.get(LibResourceIds.string.base_network_connection_timeout);
    @NotNull
    public static final String ERROR_UNKNOWN_HOST_MSG = StringLookup.get(LibResourceIds.string.base_network_unknown_host_error);

    /**
     * Each getter returns its static field unchanged, so INSTANCE.getERROR_CONNECT_MSG() and
     * ERROR_CONNECT_MSG are the same string; the codes have no getters.
     */
    @NotNull
    public final String getERROR_CONNECT_MSG() {
        return ERROR_CONNECT_MSG;
    }

    @NotNull
    public final String getERROR_IO_MSG() {
        return ERROR_IO_MSG;
    }

    @NotNull
    public final String getERROR_PARSE_MSG() {
        return ERROR_PARSE_MSG;
    }

    @NotNull
    public final String getERROR_SOCKET_MSG() {
        return ERROR_SOCKET_MSG;
    }

    @NotNull
    public final String getERROR_SOCKET_TIMEOUT_MSG() {
        return ERROR_SOCKET_TIMEOUT_MSG;
    }

    @NotNull
    public final String getERROR_SSL_MSG() {
        return ERROR_SSL_MSG;
    }

    @NotNull
    public final String getERROR_UNKNOWN_HOST_MSG() {
        return ERROR_UNKNOWN_HOST_MSG;
    }

}
