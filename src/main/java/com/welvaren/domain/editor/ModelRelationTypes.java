/*
 * String keys naming the kinds of relation a model can hold to another: form, data, subprocess,
 * process and decision-table.
 */
package com.welvaren.domain.editor;

public interface ModelRelationTypes {

    String TYPE_FORM_MODEL_CHILD = "form-model";
    String TYPE_DATA_MODEL_CHILD = "data-model";
    String TYPE_SUBPROCESS_MODEL_CHILD = "subprocess-model";
    String TYPE_PROCESS_MODEL = "process-model";
    String TYPE_DECISION_TABLE_MODEL_CHILD = "decision-table-model";
}
