/*
 * Wraps the normalized local channel list into one CloudPinDaoInfo record for upload and stamps it
 * with the session's udid; loadLocalPinDao applies it right after toList.
 */
package com.eltevio.dgc.pindao;

import com.eltevio.dgc.entity.CloudPinDaoInfo;
import com.eltevio.dgc.entity.PindaoInfo;
import com.eltevio.dgc.util.session.SessionManager;

import java.util.List;

import rx.functions.Func1;

class CloudInfoWrapper implements Func1<List<PindaoInfo>, CloudPinDaoInfo> {
    final PindaoManager manager;

    CloudInfoWrapper(PindaoManager pindaoManager) {
        manager = pindaoManager;
    }

    @Override
    public CloudPinDaoInfo call(List<PindaoInfo> pindaoInfos) {
        return wrapCloudInfo(pindaoInfos);
    }

    public CloudPinDaoInfo wrapCloudInfo(List<PindaoInfo> pindaoInfos) {
        CloudPinDaoInfo cloudPinDaoInfo = new CloudPinDaoInfo();
        cloudPinDaoInfo.setList(pindaoInfos);
        // The udid is read from the session singleton at call time, so the record carries
        // whichever user is active when the pipeline runs.
        cloudPinDaoInfo.setIbg_udid(SessionManager.getInstance().getUdid());
        return cloudPinDaoInfo;
    }
}
