/*
 * Lets a LongSparseArray of boolean values go through Java serialization by wrapping it in the
 * mSparseArray field. The private writeObject and readObject write and read a marker long, the
 * entry count, and then one key and boolean per entry in index order. CacheArticlesRead writes
 * instances with save and unwraps them with getSparseArray in restore.
 */
package com.gardenor.puresocle.data.article;

import androidx.collection.LongSparseArray;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializableLongSparseArray<E> extends LongSparseArray implements Serializable {

    private LongSparseArray mSparseArray;

    public SerializableLongSparseArray(LongSparseArray ar) {
        mSparseArray  = ar;}

    public LongSparseArray getSparseArray(){
        return mSparseArray;
    }

    public  void setSparseArray(LongSparseArray sparseArray){
        mSparseArray = sparseArray;
    }

        private static final long serialVersionUID = 824056059663678000L;

        private void writeObject(ObjectOutputStream out) throws IOException {
            out.writeLong(serialVersionUID);
            int size = mSparseArray.size();
            out.writeInt(size);
            for (int i = 0; i < size; i++){
                long key = mSparseArray.keyAt(i);
                out.writeLong(key);
                // Values are read back as booleans, with false for a missing key.
                boolean value = (boolean) mSparseArray.get(key,false);
                out.writeBoolean(value);
            }
        }

        private void readObject(ObjectInputStream in) throws IOException,ClassNotFoundException {
            // The stream must begin with the same marker writeObject wrote; otherwise this throws
            // IOException, and CacheArticlesRead.restore catches it and returns an empty array.
            if(in.readLong() != serialVersionUID) throw new IOException("serial version mismatch");
            int size  = in.readInt();
            // Presized to the stored count before the key and value pairs are put back.
            mSparseArray = new LongSparseArray(size);
            for (int i = 0; i < size; i++) {
                long key = in.readLong();
                boolean value = in.readBoolean();
                mSparseArray.put(key,value);
            }
        }
    }
