/*
 * An unchanged FileProvider subclass, usable as its own declared provider class.
 */
package com.raltavex.rtsm.Utility;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
