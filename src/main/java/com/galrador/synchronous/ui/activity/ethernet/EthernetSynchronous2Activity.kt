package com.galrador.synchronous.ui.activity.ethernet

/**
 * The main program's Ethernet setup route (ARouterJumpHelper.toEthernetSynchronous) reads the same
 * "deviceListItemBean" and "netConfig" extras as the installer's; EthernetSynchronousActivity serves
 * both and keeps the programs apart itself (AppChannelHelper.isProApp).
 */
typealias EthernetSynchronous2Activity = EthernetSynchronousActivity
