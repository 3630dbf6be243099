/*
 * Marker class carrying the data binding build information annotation.
 */
package com.galrador.s1installer;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingBuildInfo {
}
