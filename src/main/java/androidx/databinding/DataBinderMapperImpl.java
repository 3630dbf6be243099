package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil loads by name: it merges the mapper of each module that
 * has data binding layouts (each module mapper adds the mappers of the modules it builds on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.galrador.usermoudle.DataBinderMapperImpl());
    addMapper(new com.galrador.s1installer.DataBinderMapperImpl());
    addMapper(new com.galrador.webmodule.DataBinderMapperImpl());
    addMapper(new com.galrador.livechat.DataBinderMapperImpl());
  }
}
