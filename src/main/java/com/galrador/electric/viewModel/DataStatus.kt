package com.galrador.electric.viewModel

/**
 * Where a price setting being edited stands: shown as is (NORMAL), in the first or second edit
 * step, or being saved and how the save ended.
 */
enum class DataStatus {
    NORMAL,
    EDIT_STEP_1,
    EDIT_STEP_2,
    SAVING,
    SAVED,
    SAVE_FAILED
}
