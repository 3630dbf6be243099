/*
 * Holds a heartbeat record as raw byte arrays, each pre-sized and zero-filled, and nothing in the
 * class turns them into numbers. Contents change either by writing into the arrays the getters
 * return or by replacing whole arrays through the setters. Gson can map the object to and from
 * JSON, with two fields under keys that differ from their Java names. toString renders every array
 * in hex for logging, and subclasses can reach the protected fields directly.
 */
package com.galrador.common.bean.device.common.mppt;

import com.google.gson.annotations.SerializedName;

import app.util.ByteUtils;

/**
 * Gson builds this class through its implicit no-arg constructor, so a JSON key that is absent
 * leaves that field at its zero-filled default, while a JSON array present for it replaces the
 * field with a new array of the JSON array's length.
 */
public class DirectMpptHeartbeatPack {
        /**
         * Every field is a byte array even when one byte wide; default lengths run from 1 to 4,
         * and faultCode and swVer take 4 bytes each.
         */
        protected byte[] faultCode = new byte[4];
        protected byte[] swVer = new byte[4];

        /**
         * inVol and inAmp take 4 bytes and inWatts 2, 10 in all; the out, dcdc12v and carOut
         * groups repeat this 4-4-2 width pattern.
         */
        protected byte[] inVol = new byte[4];
        protected byte[] inAmp = new byte[4];
        protected byte[] inWatts = new byte[2];

        protected byte[] outVol = new byte[4];
        protected byte[] outAmp = new byte[4];
        protected byte[] outWatts = new byte[2];

        /**
         * Two bytes, the same width as carTemp and dc24vTemp further down.
         */
        protected byte[] mpptTemp = new byte[2];

        /**
         * These four are one byte each, so the value sits at index 0; as arrays they go through
         * the same getter, setter and hex dump as the wider fields.
         */
        protected byte[] xt60ChgType = new byte[1];
        protected byte[] cfgChgType = new byte[1];
        protected byte[] chgType = new byte[1];
        protected byte[] chgState = new byte[1];

        protected byte[] dcdc12vVol = new byte[4];
        protected byte[] dcdc12vAmp = new byte[4];
        protected byte[] dcdc12vWatts = new byte[2];

        protected byte[] carOutVol = new byte[4];
        protected byte[] carOutAmp = new byte[4];
        protected byte[] carOutWatts = new byte[2];

        /**
         * Widths are mixed here: the two temperatures take 2 bytes and the four state, flag and
         * switch fields 1 byte each, 8 bytes together.
         */
        protected byte[] carTemp = new byte[2];
        protected byte[] carState = new byte[1];
        protected byte[] dc24vTemp = new byte[2];
        protected byte[] dc24vState = new byte[1];
        protected byte[] chgPauseFlag = new byte[1];
        protected byte[] dcDipSwitch = new byte[1];

        /**
         * 功率
         */
        protected byte[] cfgFastChgWatts = new byte[2];
        /**
         * cfgSlowChgWatts has the 2-byte width of cfgFastChgWatts, while cfgDcChgCurrent takes 4,
         * so the three add up to 8 bytes.
         */
        protected byte[] cfgSlowChgWatts = new byte[2];
        protected byte[] cfgDcChgCurrent = new byte[4];

        /**
         * Gson writes and reads this field under the JSON key beepState, so renaming the Java
         * field leaves the JSON unchanged while editing the annotation changes it.
         */
        @SerializedName("beepState")
        protected byte[] beepMode = new byte[1];
        /**
         * From beepMode to cfgChgWatt the widths are 1, 1, 1, 4, 1 and 2 bytes, 10 in all, with
         * cfgAcOutVol the only 4-byte field.
         */
        protected byte[] cfgAcEnable = new byte[1];
        protected byte[] cfgAcXboost = new byte[1];
        protected byte[] cfgAcOutVol = new byte[4];
        protected byte[] cfgAcOutFreq = new byte[1];
        /**
         * JSON uses the plural key cfgChgWatts for the singular field cfgChgWatt; a document
         * carrying the key cfgChgWatt would leave this array at its default.
         */
        @SerializedName("cfgChgWatts")
        protected byte[] cfgChgWatt = new byte[2];

        /**
         * Four 2-byte fields and the 1-byte dischargeType, 9 bytes; only acStandbyMins has a
         * plural name, and its getter and setter follow that spelling.
         */
        protected byte[] acStandbyMins = new byte[2];
        protected byte[] dischargeType = new byte[1];
        protected byte[] carStandbyMin = new byte[2];
        protected byte[] powerStandbyMin = new byte[2];
        protected byte[] screenStandbyMin = new byte[2];


        /**
         * Getters return the stored array itself, not a copy, so a caller that writes into it
         * changes this object and what toString prints.
         */
        public byte[] getAcStandbyMins() {
                return acStandbyMins;
        }

        /**
         * Returns the array that Gson maps to the beepState key.
         */
        public byte[] getBeepMode() {
                return beepMode;
        }

        public byte[] getCarOutAmp() {
                return carOutAmp;
        }

        public byte[] getCarOutVol() {
                return carOutVol;
        }

        public byte[] getCarOutWatts() {
                return carOutWatts;
        }

        public byte[] getCarStandbyMin() {
                return carStandbyMin;
        }

        public byte[] getCarState() {
                return carState;
        }

        public byte[] getCarTemp() {
                return carTemp;
        }

        public byte[] getCfgAcEnable() {
                return cfgAcEnable;
        }

        public byte[] getCfgAcOutFreq() {
                return cfgAcOutFreq;
        }

        public byte[] getCfgAcOutVol() {
                return cfgAcOutVol;
        }

        public byte[] getCfgAcXboost() {
                return cfgAcXboost;
        }

        public byte[] getCfgChgType() {
                return cfgChgType;
        }

        /**
         * Backs the cfgChgWatts JSON key.
         */
        public byte[] getCfgChgWatt() {
                return cfgChgWatt;
        }

        public byte[] getCfgDcChgCurrent() {
                return cfgDcChgCurrent;
        }

        public byte[] getCfgFastChgWatts() {
                return cfgFastChgWatts;
        }

        public byte[] getCfgSlowChgWatts() {
                return cfgSlowChgWatts;
        }

        public byte[] getChgPauseFlag() {
                return chgPauseFlag;
        }

        public byte[] getChgState() {
                return chgState;
        }

        public byte[] getChgType() {
                return chgType;
        }

        public byte[] getDc24vState() {
                return dc24vState;
        }

        public byte[] getDc24vTemp() {
                return dc24vTemp;
        }

        public byte[] getDcDipSwitch() {
                return dcDipSwitch;
        }

        public byte[] getDcdc12vAmp() {
                return dcdc12vAmp;
        }

        public byte[] getDcdc12vVol() {
                return dcdc12vVol;
        }

        public byte[] getDcdc12vWatts() {
                return dcdc12vWatts;
        }

        public byte[] getDischargeType() {
                return dischargeType;
        }

        /**
         * Four raw bytes; nothing in this class reads meaning out of their bits.
         */
        public byte[] getFaultCode() {
                return faultCode;
        }

        public byte[] getInAmp() {
                return inAmp;
        }

        public byte[] getInVol() {
                return inVol;
        }

        public byte[] getInWatts() {
                return inWatts;
        }

        public byte[] getMpptTemp() {
                return mpptTemp;
        }

        public byte[] getOutAmp() {
                return outAmp;
        }

        public byte[] getOutVol() {
                return outVol;
        }

        public byte[] getOutWatts() {
                return outWatts;
        }

        public byte[] getPowerStandbyMin() {
                return powerStandbyMin;
        }

        public byte[] getScreenStandbyMin() {
                return screenStandbyMin;
        }

        /**
         * Four raw bytes; the class builds no version string from them.
         */
        public byte[] getSwVer() {
                return swVer;
        }

        public byte[] getXt60ChgType() {
                return xt60ChgType;
        }

        /**
         * Setters store the given reference as is, with no copy and no length check, so the array
         * stays shared with the caller and may differ from the default width.
         */
        public void setAcStandbyMins(byte[] acStandbyMins) {
                this.acStandbyMins = acStandbyMins;
        }

        /**
         * Whatever array is set here is what Gson writes under beepState.
         */
        public void setBeepMode(byte[] beepMode) {
                this.beepMode = beepMode;
        }

        public void setCarOutAmp(byte[] carOutAmp) {
                this.carOutAmp = carOutAmp;
        }

        public void setCarOutVol(byte[] carOutVol) {
                this.carOutVol = carOutVol;
        }

        public void setCarOutWatts(byte[] carOutWatts) {
                this.carOutWatts = carOutWatts;
        }

        public void setCarStandbyMin(byte[] carStandbyMin) {
                this.carStandbyMin = carStandbyMin;
        }

        public void setCarState(byte[] carState) {
                this.carState = carState;
        }

        public void setCarTemp(byte[] carTemp) {
                this.carTemp = carTemp;
        }

        public void setCfgAcEnable(byte[] cfgAcEnable) {
                this.cfgAcEnable = cfgAcEnable;
        }

        public void setCfgAcOutFreq(byte[] cfgAcOutFreq) {
                this.cfgAcOutFreq = cfgAcOutFreq;
        }

        public void setCfgAcOutVol(byte[] cfgAcOutVol) {
                this.cfgAcOutVol = cfgAcOutVol;
        }

        public void setCfgAcXboost(byte[] cfgAcXboost) {
                this.cfgAcXboost = cfgAcXboost;
        }

        public void setCfgChgType(byte[] cfgChgType) {
                this.cfgChgType = cfgChgType;
        }

        public void setCfgChgWatt(byte[] cfgChgWatt) {
                this.cfgChgWatt = cfgChgWatt;
        }

        public void setCfgDcChgCurrent(byte[] cfgDcChgCurrent) {
                this.cfgDcChgCurrent = cfgDcChgCurrent;
        }

        public void setCfgFastChgWatts(byte[] cfgFastChgWatts) {
                this.cfgFastChgWatts = cfgFastChgWatts;
        }

        public void setCfgSlowChgWatts(byte[] cfgSlowChgWatts) {
                this.cfgSlowChgWatts = cfgSlowChgWatts;
        }

        public void setChgPauseFlag(byte[] chgPauseFlag) {
                this.chgPauseFlag = chgPauseFlag;
        }

        public void setChgState(byte[] chgState) {
                this.chgState = chgState;
        }

        public void setChgType(byte[] chgType) {
                this.chgType = chgType;
        }

        public void setDc24vState(byte[] dc24vState) {
                this.dc24vState = dc24vState;
        }

        public void setDc24vTemp(byte[] dc24vTemp) {
                this.dc24vTemp = dc24vTemp;
        }

        public void setDcDipSwitch(byte[] dcDipSwitch) {
                this.dcDipSwitch = dcDipSwitch;
        }

        public void setDcdc12vAmp(byte[] dcdc12vAmp) {
                this.dcdc12vAmp = dcdc12vAmp;
        }

        public void setDcdc12vVol(byte[] dcdc12vVol) {
                this.dcdc12vVol = dcdc12vVol;
        }

        public void setDcdc12vWatts(byte[] dcdc12vWatts) {
                this.dcdc12vWatts = dcdc12vWatts;
        }

        public void setDischargeType(byte[] dischargeType) {
                this.dischargeType = dischargeType;
        }

        /**
         * A replacement of another length is kept as given, and toString then shows however many
         * bytes it holds.
         */
        public void setFaultCode(byte[] faultCode) {
                this.faultCode = faultCode;
        }

        public void setInAmp(byte[] inAmp) {
                this.inAmp = inAmp;
        }

        public void setInVol(byte[] inVol) {
                this.inVol = inVol;
        }

        public void setInWatts(byte[] inWatts) {
                this.inWatts = inWatts;
        }

        public void setMpptTemp(byte[] mpptTemp) {
                this.mpptTemp = mpptTemp;
        }

        public void setOutAmp(byte[] outAmp) {
                this.outAmp = outAmp;
        }

        public void setOutVol(byte[] outVol) {
                this.outVol = outVol;
        }

        public void setOutWatts(byte[] outWatts) {
                this.outWatts = outWatts;
        }

        public void setPowerStandbyMin(byte[] powerStandbyMin) {
                this.powerStandbyMin = powerStandbyMin;
        }

        public void setScreenStandbyMin(byte[] screenStandbyMin) {
                this.screenStandbyMin = screenStandbyMin;
        }

        public void setSwVer(byte[] swVer) {
                this.swVer = swVer;
        }

        public void setXt60ChgType(byte[] xt60ChgType) {
                this.xt60ChgType = xt60ChgType;
        }

        /**
         * Builds a one-line dump with each array passed through ByteUtils.toHexString, so values
         * appear as raw bytes, not decoded numbers; a field added to the class shows up here only
         * if it is also added to this chain.
         */
        @Override
        public String toString() {
                return "DirectParseHeartbeatMppt{" +
                        "faultCode=" + ByteUtils.toHexString(faultCode) +
                        ", swVer=" + ByteUtils.toHexString(swVer) +

                        ", inVol=" + ByteUtils.toHexString(inVol) +
                        ", inAmp=" + ByteUtils.toHexString(inAmp) +
                        ", inWatts=" + ByteUtils.toHexString(inWatts) +

                        ", outVol=" + ByteUtils.toHexString(outVol) +
                        ", outAmp=" + ByteUtils.toHexString(outAmp) +
                        ", outWatts=" + ByteUtils.toHexString(outWatts) +

                        ", mpptTemp=" + ByteUtils.toHexString(mpptTemp) +

                        ", xt60ChgType=" + ByteUtils.toHexString(xt60ChgType) +
                        ", cfgChgType=" + ByteUtils.toHexString(cfgChgType) +
                        ", chgType=" + ByteUtils.toHexString(chgType) +
                        ", chgState=" + ByteUtils.toHexString(chgState) +

                        ", dcdc12vVol=" + ByteUtils.toHexString(dcdc12vVol) +
                        ", dcdc12vAmp=" + ByteUtils.toHexString(dcdc12vAmp) +
                        ", dcdc12vWatts=" + ByteUtils.toHexString(dcdc12vWatts) +

                        ", carOutVol=" + ByteUtils.toHexString(carOutVol) +
                        ", carOutAmp=" + ByteUtils.toHexString(carOutAmp) +
                        ", carOutWatts=" + ByteUtils.toHexString(carOutWatts) +

                        ", carTemp=" + ByteUtils.toHexString(carTemp) +
                        ", carState=" + ByteUtils.toHexString(carState) +
                        ", dc24vTemp=" + ByteUtils.toHexString(dc24vTemp) +
                        ", dc24vState=" + ByteUtils.toHexString(dc24vState) +
                        ", chgPauseFlag=" + ByteUtils.toHexString(chgPauseFlag) +

                        ", cfgDcChgCurrent=" + ByteUtils.toHexString(cfgDcChgCurrent) +

                        ", beepMode=" + ByteUtils.toHexString(beepMode) +
                        ", cfgAcEnable=" + ByteUtils.toHexString(cfgAcEnable) +
                        ", cfgAcXboost=" + ByteUtils.toHexString(cfgAcXboost) +
                        ", cfgAcOutVol=" + ByteUtils.toHexString(cfgAcOutVol) +
                        ", cfgAcOutFreq=" + ByteUtils.toHexString(cfgAcOutFreq) +
                        ", cfgChgWatt=" + ByteUtils.toHexString(cfgChgWatt) +

                        ", acStandbyMins=" + ByteUtils.toHexString(acStandbyMins) +
                        ", dischargeType=" + ByteUtils.toHexString(dischargeType) +
                        ", carStandbyMins=" + ByteUtils.toHexString(carStandbyMin) +
                        ", powerStandbyMins=" + ByteUtils.toHexString(powerStandbyMin) +
                        ", screenStandbyMins=" + ByteUtils.toHexString(screenStandbyMin) +
                        '}';
        }
}
