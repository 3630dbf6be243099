package androidx.databinding;

/**
 * The application's binder mapper, which DataBindingUtil instantiates (the data-binding compiler
 * generates it in an app build): it merges the mappers of the former modules, each loaded by name
 * when a layout is first looked up.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.galrador.s1installer");
    addMapper("com.galrador.common");
    addMapper("com.galrador.usermoudle");
    addMapper("com.galrador.synchronous");
    addMapper("com.galrador.upgrade");
    addMapper("com.galrador.electric");
    addMapper("com.galrador.efdashboard");
    addMapper("com.galrador.widgetmodule");
    addMapper("com.galrador.testmoudle");
  }
}
