package shiva.nm.dialogs.utils;

/**
 * Marks a property panel whose values are validated before its dialog closes.
 */
public interface ValueChecker
{
}
