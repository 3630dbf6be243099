package com.galrador.reset

//接口类
public interface ResetApi
