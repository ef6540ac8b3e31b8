/*
 * Robolectric tests that walk the generated R class by reflection, checking that each id resolves
 * to a resource with matching package, type and entry name, that every layout inflates, and that
 * each view id is found in at least one inflated layout.
 */
package com.ixvetra.gmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyIdNamesAResourceOfItsTypeAndName() throws Exception {
        Resources resources = context.getResources();
        int count = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals("com.ixvetra.gmap", resources.getResourcePackageName(id));
                assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
                // Entry names such as "Theme.App" appear in R with dots turned into underscores,
                // so the names are compared in that form.
                assertEquals(field.getName(), resources.getResourceEntryName(id).replace('.', '_'));
                // Styles are checked by applying them to a fresh theme, while every other type is
                // read as a value with references resolved.
                if (type == R.style.class) {
                    resources.newTheme().applyStyle(id, true);
                } else {
                    resources.getValue(id, new TypedValue(), true);
                }
                count++;
            }
        }
        // The expected total must be updated whenever resources are added or removed.
        assertEquals(503, count);
    }

    @Test
    public void everyLayoutInflatesAndHoldsTheViewsOfItsIds() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(context);
        List<View> layouts = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            // A null root lets each layout inflate without a parent view.
            layouts.add(inflater.inflate(field.getInt(null), null));
        }
        for (Field field : R.id.class.getFields()) {
            int id = field.getInt(null);
            // The field name is the failure message, naming the id that no layout holds.
            assertTrue(field.getName(), layouts.stream().anyMatch(layout -> layout.findViewById(id) != null));
        }
    }
}
