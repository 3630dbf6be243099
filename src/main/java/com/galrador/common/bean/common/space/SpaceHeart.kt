package com.galrador.common.bean.common.space

/**
 * Heartbeat data handed to a system's energy-flow handler ([IEnergyFlow.processData]).
 */
interface SpaceHeart
