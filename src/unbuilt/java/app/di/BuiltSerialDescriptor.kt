/*
 * Describes a serializable structure by copying the element names, descriptors, annotations and
 * optional flags gathered in a DescriptorBuilder into parallel arrays indexed by element position.
 * Index-based lookups read those arrays directly, and name lookups go through a precomputed
 * name-to-index map. Equality and hashing consider the serial name, the type parameters and the
 * descriptor name and kind of each element.
 */
package app.di

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.encoding.CompositeDecoder

/**
 * Descriptor of a structure whose elements were collected by a [DescriptorBuilder].
 */
public class BuiltSerialDescriptor(
    final override val serialName: String,
    final override val kind: SerialKind,
    final override val elementsCount: Int,
    typeParameters: List<SerialDescriptor>,
    builder: DescriptorBuilder
) : SerialDescriptor, CachedNames {
    override val annotations: List<Annotation> = builder.annotations

    override val isNullable: Boolean get() = false
    override val isInline: Boolean get() = false

    override val elementNames: Set<String> = builder.elementNames.toSet()

    private val elementNamesArray: Array<String> = builder.elementNames.toTypedArray()

    private val elementDescriptorsArray: Array<SerialDescriptor> = builder.elementDescriptors.toDescriptorArray()

    private val elementAnnotationsArray: Array<List<Annotation>> = builder.elementAnnotationLists.toTypedArray()

    private val elementOptionalArray: BooleanArray = builder.elementOptional.toBooleanArray()

    /**
     * If a name repeats, toMap keeps its last index; for names a, b, a the map is a to 2 and b to
     * 1.
     */
    internal val elementIndexMap: Map<String, Int> =
        elementNamesArray.withIndex().map { (i, name) -> name to i }.toMap()

    private val typeParametersArray: Array<SerialDescriptor> = typeParameters.toDescriptorArray()

    final override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptorsArray[index]

    /**
     * Names absent from the map yield CompositeDecoder.UNKNOWN_NAME instead of throwing.
     */
    final override fun getElementIndex(name: String): Int = elementIndexMap[name] ?: CompositeDecoder.UNKNOWN_NAME

    final override fun getElementName(index: Int): String = elementNamesArray[index]

    final override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotationsArray[index]

    final override fun isElementOptional(index: Int): Boolean = elementOptionalArray[index]

    /**
     * Element names, annotations and optional flags are not compared, so two descriptors that
     * differ only in those are equal.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BuiltSerialDescriptor) return false
        if (serialName != other.serialName) return false
        if (!typeParametersArray.contentEquals(other.typeParametersArray)) return false
        if (elementsCount != other.elementsCount) return false
        for (index in 0 until elementsCount) {
            if (getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName) return false
            if (getElementDescriptor(index).kind != other.getElementDescriptor(index).kind) return false
        }
        return true
    }

    /**
     * Computed on the first hashCode call and reused afterwards.
     */
    private val hashCodeLazy: Int by lazy { ArrayUtils.descriptorHash(this, typeParametersArray) }

    final override fun hashCode(): Int = hashCodeLazy

    /**
     * For serialName Point with elements x and y whose descriptors are named kotlin.Int, this
     * yields Point(x: kotlin.Int, y: kotlin.Int).
     */
    final override fun toString(): String = (0 until elementsCount).joinToString(", ", "$serialName(", ")") {
        getElementName(it) + ": " + getElementDescriptor(it).serialName
    }
}
