/*
 * Contract for adding, listing and removing widget records, the last keyed by widget id.
 */
package com.simplemobiletools.gallery.alpha.dao;

import com.simplemobiletools.gallery.alpha.models.WidgetEntity;

import java.util.List;

public interface WidgetDao {
  public abstract long insert(final WidgetEntity widget);

  public abstract List<WidgetEntity> getAll();

  public abstract void deleteByWidgetId(final int widgetId);
}
