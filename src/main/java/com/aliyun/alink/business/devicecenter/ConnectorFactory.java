/*
 * Maps a DCType to the ProvisionConnector that runs that provisioning mode. Most types get a
 * shared instance from getInstance(), and AlibabaZero gets a new ZeroConnector on every call.
 * AlibabaPlugin asks PluginManager to build one from the application context, and any unmatched
 * type falls back to P2P.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.config.model.DCType;

/**
 * 用于根据DCType生成实例化的Provision类
 */
public class ConnectorFactory {

    public ProvisionConnector createConnector(DCType type) {
        ProvisionConnector connector;
        // A null type makes the switch throw NullPointerException, so the P2P fallback does not
        // cover null.
        switch (type) {
            case AlibabaBroadcast:
                connector = BroadcastConnector.getInstance();
                break;
            case AlibabaP2P:
                connector = P2PConnector.getInstance();
                break;
            case AlibabaRouterAp:
                connector = RouterApConnector.getInstance();
                break;
            case AlibabaPlugin:
                // If no plugin is registered under the type's name, the result is null and the
                // caller receives null.
                connector = PluginManager.getInstance().hasPlugin(type.getName())
                    ?PluginManager.getInstance().createConnector(AppContextHolder.getInstance().getAppContext(),
                    type.getName()) : null;
                break;
            case AlibabaZero:
                connector = new ZeroConnector();
                break;
            case AlibabaPhoneAp:
                connector = PhoneApConnector.getInstance();
                break;
            default:
                // 默认使用P2P
                connector = P2PConnector.getInstance();
                break;
        }
        return connector;
    }
}
