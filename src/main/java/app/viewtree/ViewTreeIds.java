package app.viewtree;

/**
 * View tag id under which a view tree's view model store owner is stored.
 */
public final class ViewTreeIds {

  /**
   * Tag key; code that writes and code that reads the owner tag must use this same id.
   */
  public static final int view_tree_view_model_store_owner = 2131362705;
}
