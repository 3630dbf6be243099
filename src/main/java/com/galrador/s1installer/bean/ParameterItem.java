package com.galrador.s1installer.bean;

import java.util.List;
import java.util.Map;

/**
 * One safety (grid-code) parameter as the cloud sends it in a SafetyDetailBean group: its name,
 * type, range text and values, with the pending edit (modifyValue) and the check result
 * (errorDesc) the settings screen keeps on it.
 */
public class ParameterItem {

    /** A further field the device stores with the same value, with its own expression. */
    public static class AssociatedField {
        private String field;
        private String expression;

        public String getField() {
            return field;
        }

        public String getExpression() {
            return expression;
        }
    }

    private String paramId;
    private String paramName;
    private String paramDesc;
    private String dataType;
    private String unit;
    private String expression;
    private String reExpression;
    private String importantPrint;
    private String defaultValue;
    private String currentValue;
    private String modifyValue;
    private String errorDesc;
    private int cellType;
    private boolean readOnly;
    private boolean needShow = true;
    private boolean canBeSet = true;
    private List<String> paramList;
    private Map<String, Map<String, String>> paramValueMap;
    private List<AssociatedField> associatedFieldList;

    public String getParamId() {
        return paramId;
    }

    public String getParamName() {
        return paramName;
    }

    public String getParamDesc() {
        return paramDesc;
    }

    public String getDataType() {
        return dataType;
    }

    public String getUnit() {
        return unit;
    }

    public String getExpression() {
        return expression;
    }

    public String getReExpression() {
        return reExpression;
    }

    public String getImportantPrint() {
        return importantPrint;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    public String getModifyValue() {
        return modifyValue;
    }

    public void setModifyValue(String modifyValue) {
        this.modifyValue = modifyValue;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public int getCellType() {
        return cellType;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isNeedShow() {
        return needShow;
    }

    public boolean isCanBeSet() {
        return canBeSet;
    }

    /** Names of the parameters this switch row enables; empty for other rows. */
    public List<String> getParamList() {
        return paramList != null ? paramList : java.util.Collections.<String>emptyList();
    }

    public Map<String, Map<String, String>> getParamValueMap() {
        return paramValueMap;
    }

    public List<AssociatedField> getAssociatedFieldList() {
        return associatedFieldList;
    }
}
