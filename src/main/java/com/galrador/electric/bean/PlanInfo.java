package com.galrador.electric.bean;

public class PlanInfo {
}
