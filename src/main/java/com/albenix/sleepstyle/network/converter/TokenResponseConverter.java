/*
 * Converts a response body into a SessionBundle made of a session, an optional device record and
 * an optional mask selection, and also maps a SessionBundle back into its DTO form. parseToken
 * builds a SessionBundleDto from the JSON text and maps each part with the from helpers, while
 * toTokenDto runs the to helpers in the opposite direction. The injected Clock supplies the time
 * zone both ways: a device record's date-time becomes a sleep date when read and noon of that date
 * when written.
 */
package com.albenix.sleepstyle.network.converter;

import com.albenix.sleepstyle.util.Clock;
import com.albenix.sleepstyle.util.DayCutoffs;
import com.albenix.sleepstyle.data.dto.DeviceInfoDto;
import com.albenix.sleepstyle.data.dto.DeviceRecordDto;
import com.albenix.sleepstyle.data.dto.SessionBundleDto;
import com.albenix.sleepstyle.data.dto.SessionDto;
import com.albenix.sleepstyle.data.sync.DeviceInfo;
import com.albenix.sleepstyle.data.sync.DeviceRecord;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.data.sync.SessionInfo;
import com.albenix.sleepstyle.stories.mask.MaskInfo;
import com.albenix.sleepstyle.stories.mask.MaskSelection;

import okhttp3.ResponseBody;
import retrofit2.Converter;

import java.io.IOException;

import org.joda.time.LocalTime;
import org.joda.time.LocalDate;
import org.json.JSONException;

public class TokenResponseConverter implements Converter<ResponseBody, SessionBundle> {
    /**
     * Only zone() is read from it, by fromPlanDto and toPlanDto.
     */
    private final Clock client;

    public TokenResponseConverter(Clock client) {
        this.client = client;
    }

    @Override
    public SessionBundle convert(ResponseBody body) throws IOException {
        // The body is read fully into a string before parsing so the raw text can go into the
        // error message if parsing fails.
        String s = body.string();
        try {
            return parseToken(s);
        } catch (JSONException e) {
            throw new IOException("Unparseable token JSON: " + s);
        }
    }

    /**
     * Copies the eight session fields one to one in the same order that toDataDto uses, so the two
     * mappings stay inverse of each other.
     */
    SessionInfo fromDataDto(SessionDto dataDto) {
        return new SessionInfo(
                dataDto.getSessionId(),
                dataDto.getUserId(),
                dataDto.getDeviceId(),
                dataDto.getDate(),
                dataDto.getNote(),
                dataDto.getTitle(),
                dataDto.isFavorite(),
                dataDto.isArchived());
    }

    DeviceRecord fromPlanDto(DeviceRecordDto planDto) {
        DeviceInfoDto deviceInfoDto = planDto.getDeviceInfo();

        DeviceInfo deviceInfo = new DeviceInfo(
                deviceInfoDto.getName(),
                deviceInfoDto.getVersion(),
                deviceInfoDto.getSerial(),
                deviceInfoDto.getModel(),
                deviceInfoDto.getFirmware(),
                deviceInfoDto.getAddress());

        // DayCutoffs.sleepDateOf reduces the stored date-time to a calendar date in the clock's
        // zone, so the resulting date depends on that zone as well as on the instant.
        LocalDate date = DayCutoffs.sleepDateOf(planDto.getDateTime(), client.zone());

        return new DeviceRecord(deviceInfo, date);
    }

    /**
     * Maps name, type and size into Details and keeps the start date as the selection time;
     * toStoryDto reverses this mapping.
     */
    MaskSelection fromStoryDto(MaskInfo storyDto) {
        MaskSelection.Details details = new MaskSelection.Details(
                storyDto.getName(),
                storyDto.getType(),
                storyDto.getSize());

        return new MaskSelection(details, storyDto.getStartDate());
    }

    private static SessionDto toDataDto(SessionInfo sessionInfo) {
        return new SessionDto(
                sessionInfo.getSessionId(),
                sessionInfo.getUserId(),
                sessionInfo.getDeviceId(),
                sessionInfo.getDate(),
                sessionInfo.getNote(),
                sessionInfo.getTitle(),
                sessionInfo.isFavorite(),
                sessionInfo.isArchived());
    }

    private DeviceRecordDto toPlanDto(DeviceRecord deviceRecord) {
        DeviceInfo deviceInfo = deviceRecord.getDeviceInfo();

        DeviceInfoDto deviceInfoDto = new DeviceInfoDto(
                deviceInfo.getName(),
                deviceInfo.getVersion(),
                deviceInfo.getSerial(),
                deviceInfo.getModel(),
                deviceInfo.getFirmware(),
                deviceInfo.getAddress());

        // Written as noon of the date in the clock's zone, which sleepDateOf reads back as the same
        // date.
        return new DeviceRecordDto(
                deviceInfoDto,
                deviceRecord.getDate().toDateTime(new LocalTime(12, 0), client.zone()));
    }

    private static MaskInfo toStoryDto(MaskSelection maskSelection) {
        return new MaskInfo(
                maskSelection.getMask().getName(),
                maskSelection.getMask().getType(),
                maskSelection.getMask().getSize(),
                maskSelection.getTime()
        );
    }

    /**
     * An absent device record or story is passed as null, so SessionBundleDto always receives all
     * three arguments.
     */
    public SessionBundleDto toTokenDto(SessionBundle sessionBundle) {
        SessionDto sessionDto = toDataDto(sessionBundle.getSession());

        DeviceRecordDto deviceInfoDto = sessionBundle.getDeviceRecord().isPresent()
                ? toPlanDto(sessionBundle.getDeviceRecord().get())
                : null;

        MaskInfo storyDto = sessionBundle.getStory().isPresent()
                ? toStoryDto(sessionBundle.getStory().get())
                : null;

        return new SessionBundleDto(sessionDto, deviceInfoDto, storyDto);
    }

    /**
     * A JSONException from the SessionBundleDto constructor propagates to convert, which rewraps
     * it. The session part is always mapped, while the device record and story are mapped only
     * when present and are otherwise passed as null.
     */
    public SessionBundle parseToken(String json) throws JSONException {
        SessionBundleDto sessionBundle = new SessionBundleDto(json);

        DeviceRecord deviceRecord = sessionBundle.getDeviceRecord().isPresent()
                ? fromPlanDto(sessionBundle.getDeviceRecord().get())
                : null;

        // Mask story
        MaskSelection story = sessionBundle.getStory().isPresent()
                ? fromStoryDto(sessionBundle.getStory().get())
                : null;

        return new SessionBundle(fromDataDto(sessionBundle.getSession()), deviceRecord, story);
    }
}
