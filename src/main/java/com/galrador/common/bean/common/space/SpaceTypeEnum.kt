package com.galrador.common.bean.common.space

/**
 * Space type number (see SpaceTypeUtils.getSpaceTypeDisplay: 0 to 4).
 */
@Retention(AnnotationRetention.SOURCE)
annotation class SpaceTypeEnum
