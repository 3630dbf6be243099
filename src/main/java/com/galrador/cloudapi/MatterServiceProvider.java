package com.galrador.cloudapi;

import com.alibaba.android.arouter.facade.template.IProvider;

import app.matter.NodeGroupApi;

/**
 * The Matter cloud service, served at /Matter/MatterServiceImpl: hands out the node-group API.
 */
public interface MatterServiceProvider extends IProvider {
    NodeGroupApi getNodeGroupApi();
}
