package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates by this name. It joins the app's own mapper,
 * com.android.app.DataBinderMapperImpl (addMapper takes the package and appends the class name),
 * which is loaded on the first layout that no mapper added so far knows, and through it the
 * mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.android.app");
  }
}
