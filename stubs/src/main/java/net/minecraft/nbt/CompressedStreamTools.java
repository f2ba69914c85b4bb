// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** Reads and writes a named compound in the game's binary form, gzipped or plain. */
public class CompressedStreamTools {
    public static NBTTagCompound func_74796_a(InputStream stream) throws IOException { // readCompressed
        DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(stream)));
        try {
            return func_74794_a(in);
        } finally {
            in.close();
        }
    }

    public static void func_74799_a(NBTTagCompound tag, OutputStream stream) throws IOException { // writeCompressed
        DataOutputStream out = new DataOutputStream(new GZIPOutputStream(stream));
        try {
            NBTBase.func_74731_a(tag, out);
        } finally {
            out.close();
        }
    }

    /** read: a plain file, or null when it does not exist. */
    public static NBTTagCompound func_74797_a(File file) throws IOException {
        if (!file.exists())
            return null;
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            return func_74794_a(in);
        } finally {
            in.close();
        }
    }

    public static NBTTagCompound func_74794_a(DataInput in) throws IOException { // read
        NBTBase tag = NBTBase.func_74739_b(in);
        if (tag instanceof NBTTagCompound)
            return (NBTTagCompound) tag;
        throw new IOException("Root tag must be a named compound tag");
    }
}
