package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil creates: it merges the mapper of every module that binds
 * layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.gardenor.core.playerwrapper.DataBinderMapperImpl());
    addMapper(new com.gardenor.puresocle.DataBinderMapperImpl());
  }
}
