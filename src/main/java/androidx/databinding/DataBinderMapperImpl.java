package androidx.databinding;

/**
 * DataBindingUtil creates this class by name; it hands every lookup to the app's mapper and to the
 * mappers that one depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.bradaro.tv_romania_play.DataBinderMapperImpl());
  }
}
