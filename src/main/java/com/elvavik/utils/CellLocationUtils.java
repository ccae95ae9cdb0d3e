package com.elvavik.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.util.ArrayList;
import java.util.List;

public class CellLocationUtils {
    private static final String TAG = CellLocationUtils.class.getSimpleName();

    /**
     * GSM results come first, then CDMA. The device reports one location type, so at most one list
     * is non-empty.
     */
    public static List<CellIDInfo> getCellIDInfo(Context context) {
        List<CellIDInfo> cells = new ArrayList<>();
        cells.addAll(getGsmCellIDInfo(context));
        cells.addAll(getCDMACellIDInfo(context));
        Logger.d(TAG, "getCellIDInfo cellID count == " + cells.size());
        return cells;
    }

    private static List<CellIDInfo> getGsmCellIDInfo(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        ArrayList<CellIDInfo> cells = new ArrayList<>();
        try {
            CellLocation cellLocation = tm.getCellLocation();
            Logger.e(TAG, "cellLocation:" + (cellLocation instanceof GsmCellLocation) + "," + (cellLocation instanceof CdmaCellLocation) + "," + cellLocation);
            if (cellLocation != null && cellLocation instanceof GsmCellLocation) {
                GsmCellLocation location = (GsmCellLocation) cellLocation;
                int lac = location.getLac();
                // The network operator string is MCC followed by MNC. For "46000", the MCC is
                // "460" and the MNC is "00". A shorter string yields empty parts.
                String mcc = tm.getNetworkOperator() != null && tm.getNetworkOperator().length() >= 3 ? tm.getNetworkOperator().substring(0, 3) : "";
                String mnc = tm.getNetworkOperator() != null && tm.getNetworkOperator().length() >= 5 ? tm.getNetworkOperator().substring(3, 5) : "";
                int cid = location.getCid();
                CellIDInfo current = new CellIDInfo();
                current.cellId = cid;
                current.mobileCountryCode = mcc;
                current.mobileNetworkCode = mnc;
                current.locationAreaCode = lac;
                current.radioType = "gsm";
                cells.add(current);

                // getAllCellInfo needs API 17; older devices fall back to neighbouring-cell info.
                if (Build.VERSION.SDK_INT >= 17) {
                    List<CellInfo> infos = tm.getAllCellInfo();
                    int count = infos != null ? infos.size() : 0;
                    for (int i = 0; i < count; i++) {
                        CellInfo info = infos.get(i);

                        // Cell types other than those listed keep id 0 but are still added.
                        int cellId = 0;
                        if (info instanceof CellInfoGsm) {
                            CellIdentityGsm gsm = ((CellInfoGsm) info).getCellIdentity();
                            cellId = gsm.getCid();
                        } else if (info instanceof CellInfoCdma) {
                            CellIdentityCdma cdma = ((CellInfoCdma) info).getCellIdentity();
                            cellId = cdma.getBasestationId();
                        } else if (info instanceof CellInfoLte) {
                            CellIdentityLte lte = ((CellInfoLte) info).getCellIdentity();
                            cellId = lte.getCi();
                        } else if (info instanceof CellInfoWcdma) {
                            // The WCDMA identity is read only from API 18, so on API 17 those
                            // cells stay 0.
                            if (Build.VERSION.SDK_INT >= 18) {
                                CellIdentityWcdma wcdma = ((CellInfoWcdma) info).getCellIdentity();
                                cellId = wcdma.getCid();
                            }
                        }
                        // Listed cells get the serving cell's MCC, MNC and LAC and no radioType.
                        // The serving cell also appears in this list, so it can be added twice.
                        CellIDInfo cell = new CellIDInfo();
                        cell.cellId = cellId;
                        cell.mobileCountryCode = mcc;
                        cell.mobileNetworkCode = mnc;
                        cell.locationAreaCode = lac;
                        cells.add(cell);
                    }
                } else {
                    List<NeighboringCellInfo> infos = tm.getNeighboringCellInfo();
                    int count = infos != null ? infos.size() : 0;
                    for (int i = 0; i < count; i++) {
                        CellIDInfo info = new CellIDInfo();
                        info.cellId = infos.get(i).getCid();
                        info.mobileCountryCode = mcc;
                        info.mobileNetworkCode = mnc;
                        info.locationAreaCode = lac;
                        cells.add(info);
                    }
                }
            } else {
                Logger.e(TAG, "GsmCellLocation is null!!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cells;
    }

    private static List<CellIDInfo> getCDMACellIDInfo(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        ArrayList<CellIDInfo> cells = new ArrayList<>();
        try {
            CellLocation cellLocation = tm.getCellLocation();
            if (null != cellLocation && cellLocation instanceof CdmaCellLocation) {
                CdmaCellLocation location = (CdmaCellLocation) cellLocation;
                // For CDMA, the network id stands in for the LAC and the system id for the MNC.
                int lac = location.getNetworkId();
                String mcc = tm.getNetworkOperator() != null && tm.getNetworkOperator().length() >= 3 ? tm.getNetworkOperator().substring(0, 3) : "";
                String mnc = String.valueOf(location.getSystemId());
                int cid = location.getBaseStationId();
                CellIDInfo current = new CellIDInfo();
                current.cellId = cid;
                current.mobileCountryCode = mcc;
                current.mobileNetworkCode = mnc;
                current.locationAreaCode = lac;
                current.radioType = "cdma";
                cells.add(current);

                List<NeighboringCellInfo> infos = tm.getNeighboringCellInfo();
                int count = infos != null ? infos.size() : 0;
                for (int i = 0; i < count; i++) {
                    CellIDInfo info = new CellIDInfo();
                    info.cellId = infos.get(i).getCid();
                    info.mobileCountryCode = mcc;
                    info.mobileNetworkCode = mnc;
                    info.locationAreaCode = lac;
                    cells.add(info);
                }
            } else {
                Logger.e(TAG, "CdmaCellLocation is null!!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cells;
    }


    static class CellIDInfo {
        public int cellId;
        public String mobileCountryCode;
        public String mobileNetworkCode;
        public int locationAreaCode;
        public String radioType;

        /**
         * Format is "mcc,mnc,lac,cid", as in "460,00,4123,5678". BlackUtils sends it to the
         * server.
         */
        public String bs() {
            return mobileCountryCode + "," + mobileNetworkCode + "," + locationAreaCode + "," + cellId;
        }

        @Override
        public String toString() {
            return "CellIDInfo{" +
                    "cellId=" + cellId +
                    ", mobileCountryCode='" + mobileCountryCode + '\'' +
                    ", mobileNetworkCode='" + mobileNetworkCode + '\'' +
                    ", locationAreaCode=" + locationAreaCode +
                    ", radioType='" + radioType + '\'' +
                    '}';
        }
    }
}
