/*
 * Collects element entries for a serial descriptor in parallel lists, where a name, its
 * descriptor, its annotations and its optional flag share one index. addElement appends one entry
 * to each list, and declaredNameSet rejects a name that was already added. The serialName argument
 * is not stored.
 */
package app.di;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerialDescriptorBuilder {
    /**
     * Descriptor-level annotations default to the shared empty list until replaced.
     */
    public List<? extends Annotation> annotations = EmptyListImpl.INSTANCE;
    public final List<String> declaredNames = new ArrayList<>();
    public final Set<String> declaredNameSet = new HashSet<>();
    public final List<SerialDescriptor> descriptors = new ArrayList<>();
    public final List<List<Annotation>> _annotations = new ArrayList<>();
    public final List<Boolean> isMarkedOptional = new ArrayList<>();

    public SerialDescriptorBuilder(String serialName) {
    }

    // Bit 4 of the mask selects the empty annotation list, bit 8 a non-optional element
    public static void addElement(SerialDescriptorBuilder builder, String elementName, SerialDescriptor descriptor,
            List annotations, boolean isOptional, int mask) {
        // Without bit 4, the given annotations are stored.
        List elementAnnotations = (mask & 4) != 0 ? EmptyListImpl.INSTANCE : annotations;
        // Example: mask 12 sets bits 4 and 8, so the element gets the empty annotation list and is
        // stored as non-optional whatever the arguments say. Mask 0 keeps both arguments.
        if ((mask & 8) != 0) {
            isOptional = false;
        }
        // The duplicate check runs before any append, so a rejected name leaves all four lists
        // unchanged and the same length.
        if (!builder.declaredNameSet.add(elementName)) {
            String message = HashUtil.concat("Element with name '", elementName, "' is already registered");
            throw new IllegalArgumentException(message.toString());
        }
        builder.declaredNames.add(elementName);
        builder.descriptors.add(descriptor);
        builder._annotations.add(elementAnnotations);
        Boolean optional = isOptional;
        builder.isMarkedOptional.add(optional);
    }
}
