package binding;

/**
 * The binding variable ids of the app (what generated code calls BR). Id 0, _all, stands for a
 * change to every variable at once; the others follow their names' sorted order, as in the
 * modules' DataBinderMapperImpl.InnerBrLookup tables.
 */
public class BindingVariables {
  public static final int _all = 0;

  public static final int bean = 1;

  public static final int data = 2;

  public static final int device = 3;

  public static final int isExpire = 4;

  public static final int item = 5;

  public static final int viewModel = 6;

  public static final int viewmodel = 7;

  public static final int vm = 8;

  /** The explore tab's variable (ExploreNativeFragment); after the sorted ids so that none of them moves. */
  public static final int explore = 9;
}
